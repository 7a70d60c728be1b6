/*
 * A live classroom entry: id, name, creator id, and two kinds of type, an int classroomType and a
 * String type.
 */
package com.norroto.syvavel.mode.entity;

public class LivingClass {
    /**
     * classroomType and type are separate fields; setting one leaves the other untouched.
     */
    private int classroomType;
    private String creatorId;
    private String id;
    private String name;
    private String type;

    public int getClassroomType() {
        return classroomType;
    }

    public void setClassroomType(int classroomType) {
        this.classroomType = classroomType;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
