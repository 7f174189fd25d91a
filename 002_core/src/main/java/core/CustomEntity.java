package core;

/**
 * An entity found by a QueryManager lookup and the classes it belongs to.
 */
class CustomEntity {
	private String name;
	private String type;

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The listeners take the entity as the text before the first " - ".
	 */
	@Override
	public String toString() {
		return name + " - " + type;
	}
}
