/*
 * Abstract, serializable base for runtime statuses that carry their own UUID plus the UUID of the
 * artifact they belong to. Subclasses inherit an identity based only on the status UUID, not on
 * artifactUuid.
 */
package com.hp.systinet.lifecycle.remote.model;

import java.io.Serializable;

/**
 * Base of runtime statuses of an artifact, identified by their UUID.
 */
public abstract class RuntimeStatus implements Serializable {

    private static final long serialVersionUID = 336473117849506394L;

    private String uuid;

    private String artifactUuid;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RuntimeStatus)) return false;

        RuntimeStatus that = (RuntimeStatus) o;

        // Statuses with the same non-null uuid are equal even when they name different artifacts
        // or belong to different subclasses, because the check only requires instanceof
        // RuntimeStatus.
        if (uuid != null && uuid.equals(that.uuid)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Calls uuid.hashCode() directly, so uuid must be set before the status is hashed.
        return uuid.hashCode();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getArtifactUuid() {
        return artifactUuid;
    }

    public void setArtifactUuid(String artifactUuid) {
        this.artifactUuid = artifactUuid;
    }
}
