/*
 * Holds one help-centre category as five strings with plain getters and setters; nothing is
 * checked or converted, so each getter returns what was last set, or null before that.
 */
package com.syvavel.user.been;

/**
 * 帮助中心: 问题分类. helpContent is the path of the answer picture.
 */
public class ClassProblem {
    private String id;
    private String helpTitle;
    private String helpSubtitle;
    private String helpLogo;
    private String helpContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHelpTitle() {
        return helpTitle;
    }

    public void setHelpTitle(String helpTitle) {
        this.helpTitle = helpTitle;
    }

    public String getHelpSubtitle() {
        return helpSubtitle;
    }

    public void setHelpSubtitle(String helpSubtitle) {
        this.helpSubtitle = helpSubtitle;
    }

    public String getHelpLogo() {
        return helpLogo;
    }

    public void setHelpLogo(String helpLogo) {
        this.helpLogo = helpLogo;
    }

    /**
     * Returned as stored, with no base URL joined to a relative path.
     */
    public String getHelpContent() {
        return helpContent;
    }

    public void setHelpContent(String helpContent) {
        this.helpContent = helpContent;
    }
}
