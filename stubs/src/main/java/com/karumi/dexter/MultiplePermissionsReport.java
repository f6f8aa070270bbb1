// Stand-in for Dexter's MultiplePermissionsReport: the permissions still denied after the check.
package com.karumi.dexter;

import java.util.List;

public class MultiplePermissionsReport {
    private final List<String> denied;

    public MultiplePermissionsReport(List<String> denied) {
        this.denied = denied;
    }

    public boolean areAllPermissionsGranted() {
        return denied.isEmpty();
    }
}
