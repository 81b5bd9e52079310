// Stand-in for CameraKit (not served here): the error a camera reports; none is raised here.
package com.camerakit;

public class CameraKitError extends Exception {
}
