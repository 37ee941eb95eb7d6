// Stands in for the AWS mobile SDK's AWSConfiguration (folder-backed replacement of the SDK): nothing to configure here.
package com.amazonaws.mobile.config;

/**
 * Reads nothing, unlike the SDK's AWSConfiguration, which loads awsconfiguration.json from the
 * app's resources.
 */
public final class AWSConfiguration {
}
