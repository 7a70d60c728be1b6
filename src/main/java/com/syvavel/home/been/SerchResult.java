/*
 * Holds one search response, made of a list of index strings, a total count and a list of SerchNew
 * results; the lists stay null and total stays 0 until set.
 */
package com.syvavel.home.been;

import java.util.List;

public class SerchResult {


    /**
     * indexs : []
     * total : 0
     * list : []
     */

    private List<String> indexs;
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
