// Stands in for the ironSource SDK, which this project does not rebuild: a plain replacement
// that lets the plugin run, with no network and no real ads.
package com.ironsource.mediationsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class IronSourceSegment {
    // Every field set so far, in the order first set, as the SDK reports them.
    final Map<String, String> fields = new LinkedHashMap<String, String>();
    String segmentName;

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
        this.fields.put("segmentName", segmentName);
    }

    public void setAge(int age) {
        this.fields.put("age", String.valueOf(age));
    }

    public void setGender(String gender) {
        this.fields.put("gender", gender);
    }

    public void setLevel(int level) {
        this.fields.put("level", String.valueOf(level));
    }

    public void setUserCreationDate(long userCreationDate) {
        this.fields.put("userCreationDate", String.valueOf(userCreationDate));
    }

    public void setIAPTotal(double iapTotal) {
        this.fields.put("iapTotal", String.valueOf(iapTotal));
    }

    public void setIsPaying(boolean isPaying) {
        this.fields.put("isPaying", String.valueOf(isPaying));
    }

    public void setCustom(String key, String value) {
        this.fields.put("custom." + key, value);
    }
}
