/*
 * Bundles a search response: a list of index strings, a total count and the matching SerchNew
 * items, held as plain get/set fields.
 */
package com.syvavel.shop.been;

import java.util.List;

public class SerchResult {
    private List<String> indexs;
    /**
     * Set on its own, separately from the list, so it need not match list.size().
     */
    private int total;
    private List<SerchNew> list;

    public void setIndexs(List<String> indexs) {
        this.indexs = indexs;
    }

    public List<String> getIndexs() {
        return indexs;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<SerchNew> list) {
        this.list = list;
    }

    public List<SerchNew> getList() {
        return list;
    }

}
