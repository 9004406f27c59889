/*
 * Serializable description of one stage in a GovernanceProcess. It holds the stage's category, the
 * categories an artifact may move to next, and the tasks, validations and optional voting
 * definition attached to it. The collections start empty, and the setters replace them outright.
 * ProcessManagementService operations such as addTaskToProcess and setNextStages are the ones
 * named for changing these. toString gives a one-line transition summary, which also appears when
 * the owning process is printed.
 */
package com.hp.systinet.lifecycle.remote.model;

import com.hp.systinet.lifecycle.remote.TaskDefinition;
import com.hp.systinet.lifecycle.remote.ValidationDefinition;
import com.hp.systinet.lifecycle.remote.VotingDefinition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Stage implements Serializable {

    private static final long serialVersionUID = 4567968638036445797L;

    private StageCategory stageCategory;

    public StageCategory getStageCategory() {
        return stageCategory;
    }

    public void setStageCategory(StageCategory stageCategory) {
        this.stageCategory = stageCategory;
    }

    /**
     * Holds categories rather than Stage objects. To follow a transition, look the category up
     * with GovernanceProcess.getStage on the owning process.
     */
    private Collection<StageCategory> nextStages = new ArrayList<StageCategory>();

    private List<TaskDefinition> tasks = new ArrayList<TaskDefinition>();

    private Collection<ValidationDefinition> validations = new ArrayList<ValidationDefinition>();

    /**
     * Null until set, which leaves the stage without a voting definition.
     */
    private VotingDefinition votingDefinition;

    public Collection<StageCategory> getNextStages() {
        return nextStages;
    }

    public void setNextStages(Collection<StageCategory> nextStages) {
        this.nextStages = nextStages;
    }

    @Override
    public String toString() {
        StringBuilder retVal = new StringBuilder();
        retVal.append(stageCategory.getName()).append(" --> ");
        // wasFirst is false only before the first name is written, so a comma goes before every
        // later name. For a stage named Dev with next stages Test and Prod, the result is "Dev -->
        // Test, Prod". With no next stages, it is "Dev --> ".
        boolean wasFirst=false;
        for (StageCategory nextStage : nextStages) {
            if (wasFirst) {
                retVal.append(", ");
            } else {
                wasFirst=true;
            }
            retVal.append(nextStage.getName());
        }
        return retVal.toString();
    }

    public void setTasks(List<TaskDefinition> tasks) {
        this.tasks = tasks;
    }

    public List<TaskDefinition> getTasks() {
        return tasks;
    }

    public void setValidations(Collection<ValidationDefinition> validations) {
        this.validations = validations;
    }

    public Collection<ValidationDefinition> getValidations() {
        return validations;
    }

    public void setVotingDefinition(VotingDefinition votingDefinition) {
        this.votingDefinition = votingDefinition;
    }

    public VotingDefinition getVotingDefinition() {
        return votingDefinition;
    }
}
