/*
 * Empty serializable base type that the model classes here extend.
 */
package com.zennevia.cra.widget.utils;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public BaseModel(){}
}
