package com.ti.et.education.commproxy.info;

import java.io.Serializable;

/** Node screen info */
public interface INodeScreenInfo extends Serializable {
}
