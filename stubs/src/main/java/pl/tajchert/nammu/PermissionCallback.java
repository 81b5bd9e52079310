// Stand-in for Nammu (not served here): the answer to one permission request.
package pl.tajchert.nammu;

public interface PermissionCallback {
    void permissionGranted();

    void permissionRefused();
}
