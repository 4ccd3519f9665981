/*
 * Service template; tests show markers become the lowercase and capitalized module name.
 */
package com.cityserver.sp.{projectname};

import com.cityserver.object.{projectname}.{#projectname}Object;

/**
 * {#projectname} 业务服务
 */
public class {#projectname}Service {
	public {#projectname}Object create{#projectname}() {
		return new {#projectname}Object();
	}
}
