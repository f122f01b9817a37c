package com.calrizo.taltatra.http.grpc;

/**
 * The app's gRPC calls; results reach the caller registered in TaskManager under the request id.
 */
public class GrpcController {
}
