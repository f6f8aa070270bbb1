// Stand-in for PRDownloader's Status.
package com.downloader;

/**
 * QUEUED, PAUSED and UNKNOWN of PRDownloader's Status are absent here.
 */
public enum Status { RUNNING, COMPLETED, CANCELLED, FAILED }
