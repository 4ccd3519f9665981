package com.cityserver.object.{projectname};

/**
 * {#projectname} 对象
 */
public class {#projectname}Object {
}
