/*
 * Plain bean for one herb-encyclopaedia category, pairing a string id with a display name; both
 * fields stay null until their setters run.
 */
package com.syvavel.home.been;

/**
 * A category of the herb encyclopaedia.
 */
public class MedicineTypeList {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
