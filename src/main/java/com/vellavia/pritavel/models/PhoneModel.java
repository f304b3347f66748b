/*
 * Serializable phone record with read-only getters and no setters or constructors, so its fields
 * are filled from outside, for example by deserialization.
 */
package com.vellavia.pritavel.models;

import java.io.Serializable;

public
class PhoneModel implements Serializable {

    private int id;
    private String name;
    private String category;
    private int flagship;

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public  int getFlagship() {
        return flagship;
    }

    public int getId() {
        return id;
    }
}
