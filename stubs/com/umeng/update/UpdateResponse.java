// Stands in for the update agent's description of an available update (none is ever found).
package com.umeng.update;

public class UpdateResponse {
}
