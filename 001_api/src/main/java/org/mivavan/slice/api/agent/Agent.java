package org.mivavan.slice.api.agent;

import org.apache.edgent.execution.Job;
import org.apache.edgent.execution.Submitter;
import org.apache.edgent.topology.Topology;
import org.apache.edgent.topology.TopologyProvider;

/**
 * API 명세 : 객체 
 * - 모든 슬라이스 에이전트의 공통 함수들을 정의한다.
 *
 */
public interface Agent extends Submitter<Topology, Job>, TopologyProvider, ServiceContainer {
	/**
	 * Group, artifact and version identify this agent, alongside the topology and service roles it
	 * inherits.
	 */
	public String getGroupId();
	public String getArtifactId();
	public String getVersion();
}
