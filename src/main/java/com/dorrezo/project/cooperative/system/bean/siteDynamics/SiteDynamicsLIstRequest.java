/*
 * Empty class with no fields or methods; it carries no request data.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics;

public class SiteDynamicsLIstRequest {
}
