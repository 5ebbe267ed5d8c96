/*
 * Stand-in for the AdBuddiz ad SDK's log levels, which are not rebuilt here.
 */
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizLogLevel {
	Info
}
