// Stand-in for Dexter's PermissionToken: goes on with the permission request after a rationale.
package com.karumi.dexter;

/**
 * Lacks Dexter's cancelPermissionRequest.
 */
public interface PermissionToken {
    void continuePermissionRequest();
}
