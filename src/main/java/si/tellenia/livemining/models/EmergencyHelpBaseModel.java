/*
 * Base for list entries that report an ITEM (0) or HEADER (1) view type.
 */
package si.tellenia.livemining.models;

public abstract class EmergencyHelpBaseModel {
	public static final int ITEM = 0;
    public static final int HEADER = 1;

    public abstract int getViewType();

}
