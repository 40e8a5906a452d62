package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.PrintableBean;

import java.util.List;
import java.util.Map;

/**
 * One detail field of the profile with the user's value, as UserInfoResult lists them. It is
 * Serializable (through PrintableBean) because it travels in intents.
 */
public class DetailsInfo extends PrintableBean {

    private String key;
    private String label;
    /**
     * "1" one choice of two, "2" several choices, "3" multi-line text, "4" up to three photos, any
     * other a one-line text.
     */
    private String type;
    /**
     * The text, the chosen key, or for types "2" and "4" a JSON array of keys or image urls.
     */
    private String value;
    /**
     * Each entry holds one key → text.
     */
    private List<Map<String, String>> choice;
    private String placeholder;
    private String unit;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<Map<String, String>> getChoice() {
        return choice;
    }

    public void setChoice(List<Map<String, String>> choice) {
        this.choice = choice;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
