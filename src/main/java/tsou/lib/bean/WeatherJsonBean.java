/*
 * The weather reply as Gson maps it: a weather0 object with temperature and logo, and a city
 * object holding the city name. The outer class and both nested classes are Serializable.
 */
package tsou.lib.bean;

import java.io.Serializable;

public class WeatherJsonBean implements Serializable {

	private Weather weather0;
	private City city;

	public Weather getWeather0() {
		return weather0;
	}

	public City getCity() {
		return city;
	}

	public static class Weather implements Serializable {
		private String temperature, logo;

		public String getTemperature() {
			return temperature;
		}

		public String getLogo() {
			return logo;
		}
	}

	public static class City implements Serializable {
		private String city;

		public String getCity() {
			return city;
		}
	}
}
