/*
 * Plain field holders for JSON responses: the initial response wraps one page of items, and a page
 * carries its items with current and last page numbers.
 */
package com.belvarel.maps;

import java.util.List;

public class Models {
    public static class InitialRequest<T> {
        public PaginatedResponse<T> addons;
    }

    public static class PaginatedResponse<T> {
        public List<T> data;
        public int currentPage;
        public int lastPage;
    }

    public static class ListItem {
        public static class Addon extends ListItem {
            public String title;
        }
    }
}
