/*
 * Base for list rows; subclasses report header (0) or event (1) via getType.
 */
package com.galrera.comuteparent.pojos.dateutils;

public abstract class ListItem {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_EVENT = 1;


    abstract public int getType();
}
