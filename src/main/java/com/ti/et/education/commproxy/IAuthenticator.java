package com.ti.et.education.commproxy;

/**
 * Authenticates the logins of a class session.
 */
public interface IAuthenticator {
}
