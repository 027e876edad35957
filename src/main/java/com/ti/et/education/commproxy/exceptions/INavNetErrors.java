package com.ti.et.education.commproxy.exceptions;

/** Marks the exceptions that carry a Navigator network error result. */
public interface INavNetErrors {
}
