/*
 * Serializable bean naming a user, group or role. principalName holds the name, and type says
 * which of the three kinds it is. No equals is defined, so two principals with the same name and
 * type are distinct objects in collections.
 */
package com.hp.systinet.lifecycle.remote.model;

import java.io.Serializable;

/**
 * User, Group or Role
 */
public class Principal implements Serializable {

    private static final long serialVersionUID = -8080122272498170423L;

    public enum PrincipalType {
        USER, GROUP, ROLE
    }

    private String principalName;

    private PrincipalType type;

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public void setType(PrincipalType type) {
        this.type = type;
    }

    public PrincipalType getType() {
        return type;
    }
}
