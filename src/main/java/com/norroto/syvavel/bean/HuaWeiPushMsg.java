/*
 * Holds one push message: an id, a title, content text, an extras object of type JPushMsgExtra and
 * a byte rom_type. The fields keep their underscored names, so the accessors are getMsg_id,
 * setN_extras and so on, and renaming a field changes those method names too.
 */
package com.norroto.syvavel.bean;

public class HuaWeiPushMsg {
    private String msg_id;
    private String n_content;
    private JPushMsgExtra n_extras;
    private String n_title;
    /**
     * A byte, so it holds only -128 to 127. Wider ints passed in must be cast, and a cast value
     * outside that range wraps around.
     */
    private byte rom_type;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getN_content() {
        return n_content;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    public JPushMsgExtra getN_extras() {
        return n_extras;
    }

    public void setN_extras(JPushMsgExtra n_extras) {
        this.n_extras = n_extras;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public byte getRom_type() {
        return rom_type;
    }

    public void setRom_type(byte rom_type) {
        this.rom_type = rom_type;
    }

    /**
     * The extras are printed through JPushMsgExtra's own toString, and null fields show as the
     * word null.
     */
    @Override
    public String toString() {
        return "HuaWeiPushMsg{" +
                "msg_id='" + msg_id + '\'' +
                ", n_content='" + n_content + '\'' +
                ", n_extras=" + n_extras +
                ", n_title='" + n_title + '\'' +
                ", rom_type=" + rom_type +
                '}';
    }
}
