/*
 * greenDAO entity for one row of MENU, holding an autoincrement Long id, a type, an int code, a
 * name and menu text. MenuDao.readEntity uses the full constructor, passing the columns in table
 * order. The no-arg constructor builds an instance whose id stays null until insert.
 */
package com.calnodor.mlyy2.mlyy.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Entity mapped to table "MENU".
 */
@Entity
public class Menu {

    /**
     * The id is null until inserted; MenuDao.updateKeyAfterInsert then copies in the row id that
     * SQLite assigned.
     */
    @Id
    private Long id;
    private String type;
    /**
     * A primitive that maps to a NOT NULL column, so an unset code is stored as 0.
     */
    private int code;
    private String name;
    private String menu;

    public Menu(Long id, String type, int code, String name, String menu) {
        this.id = id;
        this.type = type;
        this.code = code;
        this.name = name;
        this.menu = menu;
    }

    public Menu() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMenu() {
        return this.menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

}
