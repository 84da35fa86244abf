/*
 * Robolectric test that saves one employee with one message to the database, reads it back by PIN
 * code and by global id, then checks that an update replaces the stored first name.
 */
package com.obdetro.actioroaster.roomdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obdetro.actioroaster.TestSupport;
import com.obdetro.actioroaster.models.MDEmployees;
import com.obdetro.actioroaster.models.MDMessages;
import com.obdetro.actioroaster.roomdb.dao.EmployeesDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

    @Test
    public void storesFindsAndUpdatesAnEmployee() throws Exception {
        TestSupport.freshInstall();
        EmployeesDao dao = MyDatabase.getInstance().employeesDao();
        MDEmployees employee = new MDEmployees();
        employee.setGlobal_id("g1");
        employee.setFirstName("Ann");
        employee.setPinCode("1234");
        MDMessages message = new MDMessages();
        message.setMessage("Bring your badge");
        employee.setMessages(Collections.singletonList(message));
        dao.insert(employee);

        assertEquals("Ann", dao.findByPinCode("1234").getFirstName());
        // The message list set before the insert comes back through the lookup by global id, so it
        // is saved with the employee.
        assertEquals("Bring your badge", dao.findByIdGB("g1").getMessages().get(0).getMessage());
        // An unknown PIN code gives null instead of throwing.
        assertNull(dao.findByPinCode("9999"));

        employee.setFirstName("Anna");
        dao.update(employee);
        assertEquals("Anna", dao.findByIdGB("g1").getFirstName());
    }
}
