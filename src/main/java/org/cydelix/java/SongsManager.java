/*
 * Supplies the hard-coded radio stations for a navigation category, and holds a filename filter
 * for MP3 files. getRadioStations looks up the category name in RadioFragment.radioStations. When
 * it matches RAP_MUSIC, it fills a fresh list in a fixed order. RadioFragment keeps that list in
 * its static stationsList and binds it to its grid. Nothing is cached: each call builds new
 * RadioStation objects.
 */
package org.cydelix.java;

import com.elvovik.tubemp3.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.cydelix.fragments.RadioFragment;

/**
 * It has no fields, so instances can be created freely, as RadioFragment.updateUI does on each
 * call.
 */
public class SongsManager {

	/**
	 * The category name compared against the navigation entries; it also serves as the name of two
	 * stations.
	 */
	public static final String RAP_MUSIC = "Mp3";	

	/**
	 * i must index RadioFragment.radioStations; with its single entry only 0 is valid, and any
	 * other value throws ArrayIndexOutOfBoundsException before a list is built. A category other
	 * than RAP_MUSIC yields an empty list, which RadioFragment still binds to its grid.
	 */
	public List<RadioStation> getRadioStations(int i){
		List<RadioStation> radioStations = new ArrayList<RadioStation>();
		// Matching uses equals, so it is exact and case-sensitive: "mp3" would not match.
		if(RadioFragment.radioStations[i].equals(RAP_MUSIC)){
			// Each entry is a name, a stream address and the drawable shown for it; all 80 entries
			// here use the same drawable, and most share the name "Music".
			radioStations.add(new RadioStation("Music", "http://50.22.219.97:5257", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://66.55.148.27:8062", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://162.252.85.85:7146", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://198.154.106.110:8246", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://165.230.36.186:8000", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://50.31.252.7:8066", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://198.154.106.110:8174", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://199.189.111.149:8022", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://23.29.71.154:8002", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://50.7.70.130:8214", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://184.172.56.62:8128", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://us1.internet-radio.com:15919/", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://78.46.246.98:8108", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://217.172.190.185:8320", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://195.182.132.18:8230", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://us1.internet-radio.com:8336/stream", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://37.187.90.196:8009", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://uk2.internet-radio.com:8058", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://64.150.176.87:8203", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://162.252.85.85:7320", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://69.4.234.186:9080", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://178.33.55.220:8050", R.drawable.a1));
			// This entry and the last one take RAP_MUSIC as their name instead of "Music".
			radioStations.add(new RadioStation(RAP_MUSIC, "http://198.154.106.104:8991", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://174.36.232.226:8133", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://198.15.73.106:9790", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://46.105.120.165:13102", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://50.7.77.178:8096", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://188.165.201.141:9410", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://109.206.96.34:8110", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://188.138.1.220:80", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://94.23.66.155:8030", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://208.80.53.108:30584", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://38.96.175.97:9284/", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://184.95.52.178:9436", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://173.192.207.51:8062", R.drawable.a1));
			// Entries are appended without any check for repeats, so an address that already
			// appears earlier still gets its own index, and the list can hold the same stream
			// twice.
			radioStations.add(new RadioStation("Music", "http://109.206.96.34:8110", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://77.67.106.13:10407", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://uk2.internet-radio.com:31076", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://us1.internet-radio.com:8180", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://85.214.92.103:8000", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://uk2.internet-radio.com:8008", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://50.7.74.82:8152", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://50.7.74.82:8152", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://204.45.126.170:8240", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://198.178.123.17:8780", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://50.7.70.66:8671", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://50.22.212.194:8030", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://85.25.73.102:38336", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://38.109.219.207:8020", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://173.193.205.96:8020", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://5.39.89.17:10240", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://198.178.123.17:10258", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://192.81.248.91:8147", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://108.166.161.212:8106", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://204.45.29.98:4806", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://206.190.133.196:7002", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://212.48.125.67:8020", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://uk4.internet-radio.com:8085", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://198.178.123.5:8968", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://95.154.254.83:21304", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://173.192.207.51:8062", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://38.96.175.97:9284", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://198.178.123.17:10760", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://50.22.212.203:8037",R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://198.178.123.5:8966", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://50.7.98.106:8719",R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://192.81.248.32:8547", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://188.165.32.218:9042", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://69.46.68.149:80", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://87.117.202.97:9528", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://209.105.232.220:8765",R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://66.55.145.43:7012", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://uk2.internet-radio.com:8143/", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://87.98.163.222:80/", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://217.114.200.100:80", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://176.31.244.83:35944", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://162.243.112.4:9006/", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://217.20.164.170:8002", R.drawable.a1));
			radioStations.add(new RadioStation("Music", "http://uk3.internet-radio.com:8126/", R.drawable.a1));
			// The last entry sits at index 79; adding or removing an entry shifts the index of
			// every station after it.
			radioStations.add(new RadioStation(RAP_MUSIC, "http://193.110.17.113:8000", R.drawable.a1));
		}

		// A fresh list on each call, owned by the caller, and empty when the category did not
		// match.
		return radioStations;
	}
	
	
	/**
	 * Accepts names ending in exactly ".mp3" or ".MP3"; mixed case such as ".Mp3" is rejected, and
	 * the directory argument is ignored. As an inner class, each instance needs an enclosing
	 * SongsManager.
	 */
	class FileExtensionFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			return (name.endsWith(".mp3") || name.endsWith(".MP3"));
		}
	}
	
}
