/*
 * Holds the values of one mediation ad request and hands them out through the AdRequestInfo
 * getters. Every field is final and is set once in the constructor. The constructor also sorts the
 * incoming string list. Entries starting with "custom:" are parsed into a key-to-boolean map, and
 * all other entries are kept in list order as plain targets.
 */
package ads.internal;

import android.location.Location;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import mediation.AdRequestInfo;

public final class MediationAdRequest implements AdRequestInfo
{
    public final Date designedForFamilies;
    public final int birthday;
    public final Set<String> keywords;
    public final Location location;
    public final boolean testDevice;
    public final int taggedForChild;
    public final NativeOptionsParcel nativeOptions;
    public final ArrayList<String> customTargets;
    public final HashMap<String, Boolean> customExtras;
    public final boolean familyFlag;
    
    /**
     * The list may be null, which leaves both collections empty. Keywords, location and
     * nativeOptions are stored as given.
     */
    public MediationAdRequest(final Date designedForFamilies, final int birthday, final Set<String> keywords, final Location location, final boolean testDevice, final int taggedForChild, final NativeOptionsParcel nativeOptions, final List<String> list, final boolean b) {
        this.customTargets = new ArrayList<String>();
        this.customExtras = new HashMap<String, Boolean>();
        this.designedForFamilies = designedForFamilies;
        this.birthday = birthday;
        this.keywords = keywords;
        this.location = location;
        this.testDevice = testDevice;
        this.taggedForChild = taggedForChild;
        this.nativeOptions = nativeOptions;
        this.familyFlag = b;
        if (list != null) {
            for (final String s : list) {
                // entries of the form "custom:<key>:true|false" become extras
                if (s.startsWith("custom:")) {
                    // A limit of 3 keeps any further colons inside the value part. For example,
                    // "custom:a:b:c" splits into "custom", "a" and "b:c"; that value is neither
                    // "true" nor "false", so the entry is dropped.
                    final String[] split = s.split(":", 3);
                    // An entry such as "custom:x", with no second colon, splits into only two
                    // parts and is skipped without being added to either collection.
                    if (split.length != 3) {
                        continue;
                    }
                    if ("true".equals(split[2])) {
                        // Values are compared case-sensitively, so "True" is dropped. A repeated
                        // key overwrites the earlier value, so the last matching entry in the list
                        // wins.
                        this.customExtras.put(split[1], true);
                    }
                    else {
                        if (!"false".equals(split[2])) {
                            continue;
                        }
                        this.customExtras.put(split[1], false);
                    }
                }
                else {
                    // Plain entries keep their order and duplicates, since they go into a list.
                    this.customTargets.add(s);
                }
            }
        }
    }
    
    /**
     * Returns the Date passed as the first constructor argument.
     */
    @Override
    @Deprecated
    public final Date getBirthday() {
        return this.designedForFamilies;
    }
    
    /**
     * Returns the int passed as the second constructor argument.
     */
    @Override
    @Deprecated
    public final int getGender() {
        return this.birthday;
    }
    
    @Override
    public final Set<String> getKeywords() {
        return this.keywords;
    }
    
    @Override
    public final Location getLocation() {
        return this.location;
    }
    
    @Override
    public final boolean isTesting() {
        return this.testDevice;
    }
    
    @Override
    public final int getChildTag() {
        // Returns the int given as the sixth constructor argument.
        return this.taggedForChild;
    }
    
    @Override
    @Deprecated
    public final boolean isDesignedForFamilies() {
        return this.familyFlag;
    }
}
