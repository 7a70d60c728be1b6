// Stand-in for MentionEditText (com.miraclebird.mentionedittext): one mention in the text, "@name" from
// `from` (the @) to `to` (exclusive). Two ranges are equal when they mention the same id.
package com.miraclebird.mentionedittext;

public class Range {

    private final int id;
    private final String name;
    int from;
    int to;

    public Range(int id, String name, int from, int to) {
        this.id = id;
        this.name = name;
        this.from = from;
        this.to = to;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Range && ((Range) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
