// Stand-in for Dexter's PermissionRequest: a permission the system wants a rationale for.
package com.karumi.dexter.listener;

/**
 * Lacks Dexter's getName.
 */
public class PermissionRequest {
}
