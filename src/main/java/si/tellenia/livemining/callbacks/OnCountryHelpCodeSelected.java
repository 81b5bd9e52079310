/*
 * Callback that NoInternetAdapter fires when the country, medical, police or fire field of a
 * country row is tapped, passing that row's model.
 */
package si.tellenia.livemining.callbacks;

import si.tellenia.livemining.models.EmergencyHelpModel;

public interface OnCountryHelpCodeSelected {
    void onCountrySelected(EmergencyHelpModel emergencyHelpModel);
    void onMedicalSelected(EmergencyHelpModel emergencyHelpModel);
    void onPoliceSelected(EmergencyHelpModel emergencyHelpModel);
    void onFireSelected(EmergencyHelpModel emergencyHelpModel);
}
