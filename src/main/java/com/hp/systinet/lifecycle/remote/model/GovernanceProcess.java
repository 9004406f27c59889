/*
 * Serializable description of a life cycle process for a root artifact type, including its sub
 * artifact types and an ordered list of Stage objects. getStage finds a stage by its category.
 * toString prints the process along with each stage's transition summary. Identity rests on the
 * UUID alone. Most ProcessManagementService operations return an instance of this class or a list
 * of them.
 */
package com.hp.systinet.lifecycle.remote.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Life cycle process related to the root artifact type.
 */
public class GovernanceProcess implements Serializable {

    private static final long serialVersionUID = 3920216949730119129L;

    private String name;

    private String description;

    private String uuid;

    /**
     * Both flags start false rather than null, so a freshly built process reads as neither
     * deprecated nor available. publishProcess and deprecateProcess are the service operations
     * named for changing them.
     */
    private Boolean deprecated = false;

    private Boolean available = false;

    private String rootArtifactType;

    private Collection<String> subArtifactTypes = new ArrayList<String>();

    /**
     * A List, so stage order is preserved; getStage scans it in this order.
     */
    private List<Stage> stages = new ArrayList<Stage>();

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Collection<String> getSubArtifactTypes() {
        return subArtifactTypes;
    }
    public void setSubArtifactTypes(Collection<String> subArtifactTypes) {
        this.subArtifactTypes = subArtifactTypes;
    }

    public List<Stage> getStages() {
        return stages;
    }

    public void setStages(List<Stage> stages) {
        this.stages = stages;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getDeprecated() {
        return deprecated;
    }

    public void setDeprecated(Boolean deprecated) {
        this.deprecated = deprecated;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public String getRootArtifactType() {
        return rootArtifactType;
    }

    public void setRootArtifactType(String rootArtifactType) {
        this.rootArtifactType = rootArtifactType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GovernanceProcess)) return false;

        GovernanceProcess that = (GovernanceProcess) o;

        // Equal only when this uuid is non-null and matches the other's, regardless of name or
        // stages. Two processes whose UUIDs are both null are equal only if they are the same
        // instance.
        if (uuid != null && uuid.equals(that.uuid)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Calls uuid.hashCode() directly, so the UUID must be set before the process is put into a
        // hash-based collection.
        return uuid.hashCode();
    }
    
    @Override
    public String toString() {
        // Multi-line dump with one field per line. Stages appear through List.toString, which
        // calls Stage.toString, so each stage prints as its category name followed by its next
        // stages.
        StringBuilder retVal = new StringBuilder();
        retVal.append("GovernanceProcess[\n");
        retVal.append(" name=").append(name).append("\n");        
        retVal.append(" description=").append(description).append("\n");
        retVal.append(" uuid=").append(uuid).append("\n");
        retVal.append(" deprecated=").append(deprecated).append("\n");
        retVal.append(" available=").append(available).append("\n");
        retVal.append(" rootArtifactType=").append(rootArtifactType).append("\n");
        retVal.append(" subArtifactTypes=").append(subArtifactTypes).append("\n");
        retVal.append(" stages=").append(stages).append("\n");
        retVal.append("]");
        return retVal.toString();
    }

    /**
     * Returns the stage with specified stage category.
     * @param stageCategory  stage category of requested stage
     * @return  stage with specified stage category or null
     */
    public Stage getStage(StageCategory stageCategory) {
        // Scans the list in order and returns the first stage whose category is equal to the
        // argument under StageCategory.equals. With duplicate categories, the earlier stage wins.
        // An empty list or no match yields null. For example, with stages A then B, asking for B
        // checks A and then returns B.
        for (Stage stage : stages) {
            if (stage.getStageCategory().equals(stageCategory)) {
                return stage;
            }
        }
        return null;
    }
}
