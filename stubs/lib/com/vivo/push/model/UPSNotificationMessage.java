// Stand-in for UPSNotificationMessage of the vivo push SDK (vendor AAR), which no registry here
// serves: a notification message the user tapped (the app reads none of its fields).
package com.vivo.push.model;

public class UPSNotificationMessage {
}
