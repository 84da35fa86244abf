// Stand-in for the search dialog library, which no registry serves; see README.md.
package ir.mirrajabi.searchdialog;

/**
 * Stand-in for the search dialog library's item type: what the list shows and the search matches.
 */
public interface Searchable {
    String getTitle();
}
