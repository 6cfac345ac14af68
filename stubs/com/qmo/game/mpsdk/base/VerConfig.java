// Stand-in for the login/analytics SDK's version config; the project reads none of its members.
package com.qmo.game.mpsdk.base;

public class VerConfig {
}
