/*
 * List row model whose type selects the layout through getItemType. Title rows carry a category
 * title and type id, content rows carry a ZYZS record, and line rows carry only their type. A span
 * size is stored alongside and read through getSpanSize.
 */
package com.syvavel.home.ui.zyzs;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvavel.home.been.ZYZS;

/**
 * 中药材对象
 */

public class ZYZSItem implements MultiItemEntity {
    /**
     * These values must match the types registered in ZYZSAdapter's constructor.
     */
    public static final int TYPE_TITEL = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_LINE = 2;

    /**
     * The presenter builds title rows with TYPE_SPAN_SIZE_2.
     */
    public static final int TYPE_SPAN_SIZE_1 = 1;
    public static final int TYPE_SPAN_SIZE_2 = 2;

    private ZYZS zyzs;
    private int type;
    private String titel;
    private String typeId;
    private int spanSize;

    /**
     * Line rows: other fields stay null or 0.
     */
    public ZYZSItem(int type) {
        this.type = type;
    }

    /**
     * Content row: titel and typeId stay null.
     */
    public ZYZSItem(int type, int spanSize, ZYZS zyzs) {
        this.type = type;
        this.spanSize = spanSize;
        this.zyzs = zyzs;
    }
    /**
     * Title row: the title comes before the type id in the parameter order.
     */
    public ZYZSItem(int type, int spanSize,  String titel,String typeId) {
        this.type = type;
        this.titel = titel;
        this.typeId = typeId;
        this.spanSize = spanSize;
    }

    public int getType() {
        return type;
    }

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public ZYZS getZyzs() {
        return zyzs;
    }

    public void setZyzs(ZYZS zyzs) {
        this.zyzs = zyzs;
    }

    /**
     * Returns the same value as getType; the adapter uses it to choose the layout.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
