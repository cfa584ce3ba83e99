/*
 * Stand-in for the Didapi X-ray device library, which no machine here has. It is not the device
 * library: it only lets the configuration program run. It exports the functions that the program
 * reaches through res/DidapiJNA.java, keeps its folders under one root folder (the environment
 * variable DIDAPI_HOME, else ~/didapi) and writes its own calls to Logs/Didapi.log.
 *
 * Build: gcc -shared -fPIC -o libDidapi_64.so didapi.c
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <errno.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>

#define DIDAPI_OK 1
#define DIDAPI_FILE_NOT_OPENED 16
#define DIDAPI_BUFFER_TOO_SMALL_STRINGDATA 35
#define DIDAPI_NOT_AVAILABLE 43
#define DIDAPI_FILE_OPEN_ERROR 212
#define DIDAPI_FILE_WRITE_ERROR 214
#define DIDAPI_FILE_IMAGEDIR_ERROR 220
#define DIDAPI_FILE_DIDAPILOG_ERROR 222
#define DIDAPI_FILE_TEMPDIR_ERROR 224

static const char *SEVERITIES[] = { "", "FATAL", "ERROR", "WARNING", "NOTE", "INFO", "DINFO", "DEBUG", "TRACE" };
#define SEVERITY_COUNT 9

static char root[4096];

static void path_of(char *dst, size_t len, const char *name)
{
	snprintf(dst, len, "%s/%s", root, name);
}

static void write_log(int severity, const char *msg)
{
	char path[4200];
	char stamp[32];
	time_t now = time(NULL);
	FILE *log;

	path_of(path, sizeof(path), "Logs/Didapi.log");
	log = fopen(path, "a");
	if (log == NULL)
		return;
	strftime(stamp, sizeof(stamp), "%Y-%m-%d %H:%M:%S", localtime(&now));
	fprintf(log, "%s %s %s\n", stamp, SEVERITIES[severity], msg);
	fclose(log);
}

static int make_folder(const char *name)
{
	char path[4200];

	path_of(path, sizeof(path), name);
	return mkdir(path, 0755) == 0 || errno == EEXIST;
}

short DIDAPI_initialize(short versnr[])
{
	const char *home = getenv("DIDAPI_HOME");
	char path[4200];
	FILE *ini;

	(void)versnr;
	if (home != NULL && home[0] != '\0')
		snprintf(root, sizeof(root), "%s", home);
	else
		snprintf(root, sizeof(root), "%s/didapi", getenv("HOME") ? getenv("HOME") : ".");

	for (char *slash = strchr(root + 1, '/'); slash != NULL; slash = strchr(slash + 1, '/')) {
		*slash = '\0';
		mkdir(root, 0755);
		*slash = '/';
	}
	if (!make_folder(""))
		return DIDAPI_FILE_NOT_OPENED;
	path_of(path, sizeof(path), "Didapi.ini");
	ini = fopen(path, "a");
	if (ini == NULL)
		return DIDAPI_FILE_NOT_OPENED;
	fclose(ini);
	if (!make_folder("images"))
		return DIDAPI_FILE_IMAGEDIR_ERROR;
	if (!make_folder("Logs"))
		return DIDAPI_FILE_DIDAPILOG_ERROR;
	path_of(path, sizeof(path), "Logs/Didapi.log");
	ini = fopen(path, "a");
	if (ini == NULL)
		return DIDAPI_FILE_DIDAPILOG_ERROR;
	fclose(ini);
	if (!make_folder("Temp"))
		return DIDAPI_FILE_TEMPDIR_ERROR;
	make_folder("ConfigFiles");
	make_folder("CalibFiles");
	make_folder("Docs");
	write_log(5, "DIDAPI_initialize");
	return DIDAPI_OK;
}

short DIDAPI_get_string(int id, char *value, int len, int *args)
{
	char path[4200];
	Dl_info info;

	(void)args;
	switch (id) {
	case 1: path_of(path, sizeof(path), "images"); break;
	case 6: path_of(path, sizeof(path), "Didapi.ini"); break;
	case 10:
		if (dladdr((void *)DIDAPI_get_string, &info) == 0 || info.dli_fname == NULL)
			return DIDAPI_NOT_AVAILABLE;
		snprintf(path, sizeof(path), "%s", info.dli_fname);
		break;
	case 11:
	case 16: path_of(path, sizeof(path), "ConfigFiles"); break;
	case 13:
	case 20: snprintf(path, sizeof(path), "%s", root); break;
	case 14: path_of(path, sizeof(path), "Logs/Didapi.log"); break;
	case 15: path_of(path, sizeof(path), "CalibFiles"); break;
	default:
		snprintf(path, sizeof(path), "DIDAPI_get_string: unknown string id %d", id);
		write_log(2, path);
		return DIDAPI_NOT_AVAILABLE;
	}
	if ((int)strlen(path) >= len)
		return DIDAPI_BUFFER_TOO_SMALL_STRINGDATA;
	strcpy(value, path);
	return DIDAPI_OK;
}

void DIDAPI_exit(void)
{
	write_log(5, "DIDAPI_exit");
}

/* The severity of a log line "<date> <time> <SEVERITY> <message>": its third field. */
static int line_severity(const char *line)
{
	char word[16];
	int sev;

	if (sscanf(line, "%*s %*s %15s", word) != 1)
		return 0;
	for (sev = 1; sev < SEVERITY_COUNT; sev++) {
		if (strcmp(word, SEVERITIES[sev]) == 0)
			return sev;
	}
	return 0;
}

short DIDAPIPM_filter_logfile(int maxLines, const char *logfilename, const char *filterSpec, int logFilterSev,
		int logFilterCat, int logFilterMaxCats)
{
	char line[8192];
	int written = 0;
	int sev;
	FILE *in;
	FILE *out;

	(void)logFilterCat;
	(void)logFilterMaxCats;
	in = fopen(logfilename, "r");
	if (in == NULL)
		return DIDAPI_FILE_OPEN_ERROR;
	out = fopen(filterSpec, "w");
	if (out == NULL) {
		fclose(in);
		return DIDAPI_FILE_WRITE_ERROR;
	}
	while (fgets(line, sizeof(line), in) != NULL && (maxLines == 0 || written < maxLines)) {
		sev = line_severity(line);
		if (sev > 0 && sev <= logFilterSev) {
			fputs(line, out);
			written++;
		}
	}
	fclose(in);
	return fclose(out) == 0 ? DIDAPI_OK : DIDAPI_FILE_WRITE_ERROR;
}
