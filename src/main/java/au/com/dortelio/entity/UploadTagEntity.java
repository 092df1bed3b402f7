package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The tags offered when uploading a post. The Aboriginal ways and Phoenix cups lists are built on
 * the device from string resources and attached after the server answers.
 */
public final class UploadTagEntity extends BaseEntity {
    @SerializedName("aboriginalways")
    private List<OutcomeEntity> aboriginalWays;
    @SerializedName("phoenixcups")
    private List<OutcomeEntity> phoenixCups;
    /**
     * Group names, in display order, for the tag lists; set on the device, never read from JSON.
     */
    private transient String[] groupNames;

    public final void setAboriginalWays(List<OutcomeEntity> aboriginalWays) {
        this.aboriginalWays = aboriginalWays;
    }

    public final void setPhoenixCups(List<OutcomeEntity> phoenixCups) {
        this.phoenixCups = phoenixCups;
    }

    /**
     * Keeps the titles under which the tag lists are grouped; the caller passes its own copy.
     */
    public final void groupData(String... groupNames) {
        this.groupNames = groupNames;
    }
}
