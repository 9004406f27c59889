/*
 * Keeps the UUID common to the definition implementations; subclasses add their own fields, and
 * nothing here assigns the UUID, so it stays null until set.
 */
package com.hp.systinet.lifecycle.remote.impl;

import com.hp.systinet.lifecycle.remote.DefinitionBase;

/**
 * DefinitionBase implementation, the base of the definition implementations.
 */
public abstract class DefinitionBaseImpl implements DefinitionBase {

    private static final long serialVersionUID = 2285911604396130118L;

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
