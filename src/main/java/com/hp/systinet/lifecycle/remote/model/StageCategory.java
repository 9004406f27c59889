package com.hp.systinet.lifecycle.remote.model;

import java.io.Serializable;

/**
 * A value of the life cycle stages taxonomy, identifying a stage of a process.
 */
public class StageCategory implements Serializable {

    private static final long serialVersionUID = -1429520944862934166L;

    private String name;

    private String value;

    /**
     * Creates a stage category.
     *
     * @param name  displayed name of the stage, for example "Development"
     * @param value taxonomy key of the stage,
     *              for example "uddi:systinet.com:soa:model:taxonomies:lifecycleStages:development"
     */
    public StageCategory(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Displayed name of the stage.
     *
     * @return stage name
     */
    public String getName() {
        return name;
    }

    /**
     * Taxonomy key of the stage.
     *
     * @return stage value
     */
    public String getValue() {
        return value;
    }

    /**
     * Equal only by a non-null value; the name is ignored, and two categories with null values
     * differ unless they are the same object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StageCategory)) return false;

        StageCategory that = (StageCategory) o;

        return value != null && value.equals(that.value);
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, consistent with equals.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        // The name alone, so process printouts read like "Development --> Testing".
        return name;
    }
}
