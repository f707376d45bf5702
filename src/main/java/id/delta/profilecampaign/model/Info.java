package id.delta.profilecampaign.model;

/**
 * EventBus event that carries the URL of the cover chosen in CloudActivity.
 */
public class Info {
    private final String value;

    public Info(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
