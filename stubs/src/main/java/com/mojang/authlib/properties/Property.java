// Stand-in for authlib, which no reachable registry serves: a named profile property, such as a skin texture.
package com.mojang.authlib.properties;

public class Property {

    private final String name;
    private final String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
