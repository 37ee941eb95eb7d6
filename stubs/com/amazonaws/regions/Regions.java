// Stands in for the AWS mobile SDK's Regions (folder-backed replacement of the SDK): the region named in the code.
package com.amazonaws.regions;

/**
 * Only US_EAST_1; the SDK's enum lists every region.
 */
public enum Regions {
    US_EAST_1
}
