/*
 * Value object for one contact entry, filled through plain setters and compared by value.
 */
package com.lanvifen.hiohl.entity;

import java.util.Objects;

/** One phone number of a contact; equal when name, number and type are. */
public class ContactsModel {
    private String name;
    private String content;
    private String mimeType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Uses instanceof, so an instance of a subclass can be equal to a base instance when all three
     * fields match.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContactsModel)) {
            return false;
        }
        ContactsModel other = (ContactsModel) o;
        return Objects.equals(name, other.name) && Objects.equals(content, other.content)
                && Objects.equals(mimeType, other.mimeType);
    }

    /**
     * The hash uses the same three fields as equals, with null-safe comparisons. Two entries with
     * equal values therefore collapse into one in a HashSet or HashMap.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, content, mimeType);
    }
}
